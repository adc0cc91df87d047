// Stand-in for the vendor's RMI runtime: the unchecked exception a generated stub throws for a
// remote failure that its method does not declare.
package weblogic.rmi.extensions;

public class RemoteRuntimeException extends RuntimeException {
  public RemoteRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
