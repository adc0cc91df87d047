// Stand-in for the vendor's web-service client exception: no context has been made to join.
package weblogic.wsee.context;

public class ContextNotFoundException extends Exception {
}
