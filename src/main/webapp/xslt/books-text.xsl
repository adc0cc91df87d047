<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/books">
    <pre><xsl:for-each select="book"><xsl:value-of select="concat(@author, ': ', ., '&#10;')"/></xsl:for-each></pre>
  </xsl:template>
</xsl:stylesheet>
