<%@ taglib uri="http://privaza/xml/tags" prefix="x" %>
<%-- A stylesheet named with a query string --%>
<x:xslt xml="/xslt/books.xml" stylesheet="/xslt/books-text.xsl?v=1"/>
