/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package prj.chameleon.exception;

public class JunhaiRuntimeException extends RuntimeException {

    public JunhaiRuntimeException(String message) {
        super(message);
    }
}
