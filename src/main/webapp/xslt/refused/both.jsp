<%@ taglib uri="http://privaza/xml/tags" prefix="x" %>
<%-- Refused: a value given both as attribute and body ends in a JspException --%>
<x:xslt xml="/xslt/books.xml">
  <x:setParameter name="reader" value="Ishmael">Queequeg</x:setParameter>
</x:xslt>
