package examples.resadapter.simple;

/**
 * Occurs for a processing error. 
 * Indicate a problem during processing (for example, an intended withdrawal 
 * amount exceeds the available balance). 
 */
public class ProcessingErrorException extends Exception {

    /**
     * Constructs a <code>ProcessingErrorException</code>.
     */
    public ProcessingErrorException() {
        super();
    }

    /**
     * Constructs a <code>ProcessingErrorException</code>.
     * @param message The exception message.
     */
    public ProcessingErrorException(String message) {
        // The message appears in the servlet's output, which prints the exception through
        // toString.
        super(message);
    }
}
