// Stand-in for the vendor's web-service transport settings: what a generated service hands its stubs.
package weblogic.wsee.connection.transport;

public interface TransportInfo {
}
