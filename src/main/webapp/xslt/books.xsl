<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="reader" select="'nobody'"/>
  <xsl:template match="/books">
    <p>Books for <b><xsl:value-of select="$reader"/></b>:</p>
    <ul>
      <xsl:for-each select="book">
        <li><i><xsl:value-of select="."/></i> by <xsl:value-of select="@author"/></li>
      </xsl:for-each>
    </ul>
  </xsl:template>
</xsl:stylesheet>
