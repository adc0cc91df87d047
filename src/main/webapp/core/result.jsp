<%@ page contentType="text/html; charset=UTF-8" import="com.bea.help.search.SearchHit, examples.common.utils.ExampleUtils" %>
<html>
<head><title>Search results</title></head>
<body>
<%
  // SearchServlet stores the hits; their URLs are relative to the web app's root, which holds the index.
  SearchHit[] hits = (SearchHit[]) request.getAttribute("searchHits");
  if (hits == null || hits.length == 0) {
%>
<p>No topics found.</p>
<% } else { %>
<ul>
<%   for (SearchHit hit : hits) {
       String url = hit.getUrl().startsWith("/") ? hit.getUrl() : "/" + hit.getUrl(); %>
  <li><a href="<%= ExampleUtils.encodeXSS(request.getContextPath() + url) %>"><%= ExampleUtils.encodeXSS(hit.getTitle()) %></a></li>
<%   } %>
</ul>
<% } %>
</body>
</html>
