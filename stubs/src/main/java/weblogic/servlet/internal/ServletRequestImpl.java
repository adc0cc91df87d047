// Stand-in for the vendor server's base web request: the examples server wraps each web request in it.
package weblogic.servlet.internal;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ServletRequestImpl extends HttpServletRequestWrapper {
    public ServletRequestImpl(HttpServletRequest request) {
        super(request);
    }

    /** The web application the request is in. */
    public ServletContext getContext() {
        return getServletContext();
    }
}
