/*
 * Turns any RuntimeException reaching the JAX-RS runtime into an HTTP response whose body is a
 * message built by ThrowableHelper and whose status depends on the exception type, then logs that
 * response at FINE before returning it.
 */
package ci.gouv.dgbf.extension.server.service.impl;

import ci.gouv.dgbf.extension.core.throwable.ThrowableHelper;
import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;

import jakarta.inject.Inject;
import jakarta.persistence.NoResultException;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class map runtime exceptions.
 */
@Provider
public class RuntimeExceptionMapper implements ExceptionMapper<RuntimeException> {

    private static final Logger LOGGER = Logger.getLogger(RuntimeExceptionMapper.class.getName());

    @Inject
    ThrowableHelper throwableHelper;

    /**
     * Creates a helper when the injected field is still null, so the mapper also works when built
     * without injection.
     */
    ThrowableHelper throwableHelper() {
        if(throwableHelper == null)
            throwableHelper = new ThrowableHelper();
        return throwableHelper;
    }

    @Override
    public Response toResponse(RuntimeException exception) {
        String message = throwableHelper().getMessage(exception, Boolean.TRUE);
        int statusCode;
        // Input errors give 400, NoResultException gives 404, and any other type falls through to
        // 500.
        if(exception instanceof BadRequestException || exception instanceof BusinessInputValidationException) {
            statusCode = Response.Status.BAD_REQUEST.getStatusCode();
        } else {
            if(exception instanceof NoResultException)
                statusCode = Response.Status.NOT_FOUND.getStatusCode();
            else
                statusCode = Response.Status.INTERNAL_SERVER_ERROR.getStatusCode();
        }
        Response response = Response.status(statusCode).entity(message).build();
        // The doubled apostrophe is needed because the parameters are formatted with
        // MessageFormat, where a single quote starts a quoted section.
        LOGGER.log(Level.FINE,"Réponse de mappage de l''exception générée. exception : {0}, réponse : {1}",new Object[]{exception,response});
        return response;
    }

}
