package ci.gouv.dgbf.extension.server.business;

/**
 * This exception tells that a business input is not valid.
 */
public class BusinessInputValidationException extends RuntimeException {

    /**
     * The test expects this message as the body of a 400 response.
     */
    public BusinessInputValidationException(String message) {
        super(message);
    }

}
