// Stand-in for the vendor's utilities: the platform constants interface that generated homes
// implement. Nothing here reads a constant from it.
package weblogic.utils;

public interface PlatformConstants {
}
