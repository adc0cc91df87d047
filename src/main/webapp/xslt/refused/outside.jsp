<%@ taglib uri="http://privaza/xml/tags" prefix="x" %>
<%-- Refused: a nested tag outside an xslt tag ends in a JspException --%>
<x:setParameter name="reader" value="Ishmael"/>
