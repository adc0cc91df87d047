<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://privaza/xml/tags" prefix="x" %>
<html>
<head><title>XSLT tags</title></head>
<body>
<h1>XSLT tags</h1>

<% if (request.getPathInfo() != null) { %>
<h2>The XML document named by the path info</h2>
<x:xslt/>
<% } else { %>
<p>Add an XML document's path after <a href="example/xslt/books.xml">example/</a> to transform it.</p>
<% } %>

<h2>An XML file styled by its xml-stylesheet processing instruction</h2>
<x:xslt xml="/xslt/books.xml"/>

<h2>A stylesheet chosen by media</h2>
<x:xslt xml="/xslt/books.xml" media="text"/>

<h2>A stylesheet parameter</h2>
<x:xslt xml="/xslt/books.xml">
  <x:setParameter name="reader" value="Ishmael"/>
</x:xslt>

<h2>Nested XML and a nested stylesheet</h2>
<x:xslt>
  <x:setOutputParameter name="omit-xml-declaration" value="yes"/>
  <x:stylesheet>
    <xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
      <xsl:template match="/greeting"><p>Greeting: <xsl:value-of select="."/></p></xsl:template>
    </xsl:stylesheet>
  </x:stylesheet>
  <x:xml><greeting>Hello from the page</greeting></x:xml>
</x:xslt>
</body>
</html>
