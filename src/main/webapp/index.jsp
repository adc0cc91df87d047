<%@ page contentType="text/html" %>
<html>
<head><title>Examples</title></head>
<body>
<h2>Examples web application</h2>
<ul>
  <li><a href="SimpleSqlServlet">JDBC: SimpleSqlServlet</a></li>
  <li><a href="SenderServlet">JMS: SenderServlet</a></li>
  <li><a href="ConnectorServlet?user=user&amp;password=password">EJB: ConnectorServlet</a></li>
  <li><a href="SSLClientServlet">SSL: SSLClientServlet</a></li>
  <li><a href="SnoopServlet.jsp">SnoopServlet.jsp</a></li>
  <li><form method="POST" action="SearchServlet">Help search: <input name="queryStringIn"> <input type="submit" value="Search"></form></li>
  <li><a href="ShutdownServer">Shut the server down: ShutdownServer</a></li>
</ul>
</body>
</html>
