<%-- Answers "not found", as the page of a document that is gone --%>
<% response.sendError(HttpServletResponse.SC_NOT_FOUND); %>
