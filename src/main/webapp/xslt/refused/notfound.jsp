<%@ taglib uri="http://privaza/xml/tags" prefix="x" %>
<%-- Refused: a document whose page answers "not found" ends in a JspException --%>
<x:xslt xml="/xslt/refused/gone.jsp"/>
