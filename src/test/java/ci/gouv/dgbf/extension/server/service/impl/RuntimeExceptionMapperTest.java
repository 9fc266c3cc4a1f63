/*
 * Checks, through a mock RESTEasy dispatcher, the status and body that RuntimeExceptionMapper
 * gives for exceptions thrown by a one-method resource. Each case stores its exception in the
 * shared static field before invoking the request.
 */
package ci.gouv.dgbf.extension.server.service.impl;

import static org.junit.Assert.assertEquals;

import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;

import jakarta.persistence.NoResultException;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import org.jboss.resteasy.mock.MockDispatcherFactory;
import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.jboss.resteasy.spi.Dispatcher;
import org.junit.Test;

/**
 * This class tests the mapping of runtime exceptions thrown by a resource.
 */
public class RuntimeExceptionMapperTest {

    /**
     * Static because the dispatcher creates a new resource instance for each request, so the
     * resource cannot hold test state.
     */
    static RuntimeException thrown;

    Dispatcher dispatcher = MockDispatcherFactory.createDispatcher();

    @Path("/")
    public static class Resource {
        @GET
        public String get() {
            throw thrown;
        }
    }

    @Test
    public void toResponse() throws Exception {
        // Resource and mapper are registered once, and every later assertResponse call reuses this
        // dispatcher.
        dispatcher.getRegistry().addPerRequestResource(Resource.class);
        dispatcher.getProviderFactory().registerProvider(RuntimeExceptionMapper.class);
        assertResponse(new BusinessInputValidationException("invalide"), 400, "invalide");
        // The expected body is the exception's default message, since it is built without one.
        assertResponse(new BadRequestException(), 400, "HTTP 400 Bad Request");
        assertResponse(new NoResultException("introuvable"), 404, "introuvable");
        // Expects the innermost cause's message, not the outer one's.
        assertResponse(new RuntimeException("externe", new IllegalStateException("interne")), 500, "interne");
    }

    private void assertResponse(RuntimeException exception, int status, String body) throws Exception {
        thrown = exception;
        MockHttpResponse response = new MockHttpResponse();
        dispatcher.invoke(MockHttpRequest.get("/"), response);
        assertEquals(status, response.getStatus());
        assertEquals(body, response.getContentAsString());
    }

}
