// Stand-in for the vendor server's base web request: the examples server hands each web request to the
// web app in it. It is the request at the bottom of any wrappers, so it is no ServletRequestWrapper
// itself; it hands every call on to the container's request.
package weblogic.servlet.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletMapping;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;
import javax.servlet.http.PushBuilder;

public class ServletRequestImpl implements HttpServletRequest {
    private final HttpServletRequest r;

    public ServletRequestImpl(HttpServletRequest request) {
        r = request;
    }

    /** The web application the request is in. */
    public ServletContext getContext() { return r.getServletContext(); }

    public Object getAttribute(String name) { return r.getAttribute(name); }
    public Enumeration<String> getAttributeNames() { return r.getAttributeNames(); }
    public String getCharacterEncoding() { return r.getCharacterEncoding(); }
    public void setCharacterEncoding(String env) throws UnsupportedEncodingException { r.setCharacterEncoding(env); }
    public int getContentLength() { return r.getContentLength(); }
    public long getContentLengthLong() { return r.getContentLengthLong(); }
    public String getContentType() { return r.getContentType(); }
    public ServletInputStream getInputStream() throws IOException { return r.getInputStream(); }
    public String getParameter(String name) { return r.getParameter(name); }
    public Enumeration<String> getParameterNames() { return r.getParameterNames(); }
    public String[] getParameterValues(String name) { return r.getParameterValues(name); }
    public Map<String, String[]> getParameterMap() { return r.getParameterMap(); }
    public String getProtocol() { return r.getProtocol(); }
    public String getScheme() { return r.getScheme(); }
    public String getServerName() { return r.getServerName(); }
    public int getServerPort() { return r.getServerPort(); }
    public BufferedReader getReader() throws IOException { return r.getReader(); }
    public String getRemoteAddr() { return r.getRemoteAddr(); }
    public String getRemoteHost() { return r.getRemoteHost(); }
    public void setAttribute(String name, Object o) { r.setAttribute(name, o); }
    public void removeAttribute(String name) { r.removeAttribute(name); }
    public Locale getLocale() { return r.getLocale(); }
    public Enumeration<Locale> getLocales() { return r.getLocales(); }
    public boolean isSecure() { return r.isSecure(); }
    public RequestDispatcher getRequestDispatcher(String path) { return r.getRequestDispatcher(path); }
    @Deprecated public String getRealPath(String path) { return r.getRealPath(path); }
    public int getRemotePort() { return r.getRemotePort(); }
    public String getLocalName() { return r.getLocalName(); }
    public String getLocalAddr() { return r.getLocalAddr(); }
    public int getLocalPort() { return r.getLocalPort(); }
    public ServletContext getServletContext() { return r.getServletContext(); }
    public AsyncContext startAsync() { return r.startAsync(); }
    public AsyncContext startAsync(ServletRequest req, ServletResponse res) { return r.startAsync(req, res); }
    public boolean isAsyncStarted() { return r.isAsyncStarted(); }
    public boolean isAsyncSupported() { return r.isAsyncSupported(); }
    public AsyncContext getAsyncContext() { return r.getAsyncContext(); }
    public DispatcherType getDispatcherType() { return r.getDispatcherType(); }

    public String getAuthType() { return r.getAuthType(); }
    public Cookie[] getCookies() { return r.getCookies(); }
    public long getDateHeader(String name) { return r.getDateHeader(name); }
    public String getHeader(String name) { return r.getHeader(name); }
    public Enumeration<String> getHeaders(String name) { return r.getHeaders(name); }
    public Enumeration<String> getHeaderNames() { return r.getHeaderNames(); }
    public int getIntHeader(String name) { return r.getIntHeader(name); }
    public HttpServletMapping getHttpServletMapping() { return r.getHttpServletMapping(); }
    public String getMethod() { return r.getMethod(); }
    public String getPathInfo() { return r.getPathInfo(); }
    public String getPathTranslated() { return r.getPathTranslated(); }
    public PushBuilder newPushBuilder() { return r.newPushBuilder(); }
    public String getContextPath() { return r.getContextPath(); }
    public String getQueryString() { return r.getQueryString(); }
    public String getRemoteUser() { return r.getRemoteUser(); }
    public boolean isUserInRole(String role) { return r.isUserInRole(role); }
    public Principal getUserPrincipal() { return r.getUserPrincipal(); }
    public String getRequestedSessionId() { return r.getRequestedSessionId(); }
    public String getRequestURI() { return r.getRequestURI(); }
    public StringBuffer getRequestURL() { return r.getRequestURL(); }
    public String getServletPath() { return r.getServletPath(); }
    public HttpSession getSession(boolean create) { return r.getSession(create); }
    public HttpSession getSession() { return r.getSession(); }
    public String changeSessionId() { return r.changeSessionId(); }
    public boolean isRequestedSessionIdValid() { return r.isRequestedSessionIdValid(); }
    public boolean isRequestedSessionIdFromCookie() { return r.isRequestedSessionIdFromCookie(); }
    public boolean isRequestedSessionIdFromURL() { return r.isRequestedSessionIdFromURL(); }
    @Deprecated public boolean isRequestedSessionIdFromUrl() { return r.isRequestedSessionIdFromUrl(); }
    public boolean authenticate(HttpServletResponse res) throws IOException, ServletException { return r.authenticate(res); }
    public void login(String user, String password) throws ServletException { r.login(user, password); }
    public void logout() throws ServletException { r.logout(); }
    public Collection<Part> getParts() throws IOException, ServletException { return r.getParts(); }
    public Part getPart(String name) throws IOException, ServletException { return r.getPart(name); }
    public <T extends HttpUpgradeHandler> T upgrade(Class<T> c) throws IOException, ServletException { return r.upgrade(c); }
    public Map<String, String> getTrailerFields() { return r.getTrailerFields(); }
    public boolean isTrailerFieldsReady() { return r.isTrailerFieldsReady(); }
}
