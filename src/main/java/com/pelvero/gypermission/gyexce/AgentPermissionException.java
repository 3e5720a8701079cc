/*
 * Unchecked exception carrying only a detail message, so callers need not declare it.
 */
package com.pelvero.gypermission.gyexce;

public class AgentPermissionException extends RuntimeException {

    public AgentPermissionException(String detailMessage) {
        super(detailMessage);
    }

}
