/*
 * Reads a throwable's own message, or its innermost cause's message when rootCause is true.
 */
package ci.gouv.dgbf.extension.core.throwable;

/**
 * This class gives the messages of throwables.
 */
public class ThrowableHelper {

    public String getMessage(Throwable throwable, Boolean rootCause) {
        // Null counts as false.
        if(Boolean.TRUE.equals(rootCause))
            while(throwable.getCause() != null)
                throwable = throwable.getCause();
        return throwable.getMessage();
    }

}
