<%-- Shows the request this page got, with the client certificate's subject when one was sent. --%>
<%@ page contentType="text/html" trimDirectiveWhitespaces="true" %>
<%
  java.security.cert.X509Certificate[] certs =
      (java.security.cert.X509Certificate[]) request.getAttribute("javax.servlet.request.X509Certificate");
%>
<html><head><title>Snoop</title></head><body>
<h1>Request</h1>
<pre>
Method: <%= request.getMethod() %>
URI: <%= request.getRequestURI() %>
Scheme: <%= request.getScheme() %>
Secure: <%= request.isSecure() %>
Client certificate: <%= certs == null ? "none" : examples.common.utils.ExampleUtils.encodeXSS(certs[0].getSubjectX500Principal().getName()) %>
</pre>
</body></html>
