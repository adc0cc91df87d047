/*
 * Primary key for a band, made of its name and founder, with value equality over both fields.
 */
package examples.ejb.ejb20.relationships.bands;

import java.io.Serializable;

public class BandPK implements Serializable
{
  public String name;
  public String founder;

  public BandPK(){}

  public BandPK(String name, String founder)
  {
    super();
    this.name = name;
    this.founder = founder;
  }

  private int m_hashCode = 0;

  public int hashCode()
  {
    // Cached on first call, and both fields must be non-null here or this throws
    // NullPointerException. A hash that comes out 0 is recomputed each time, since 0 marks not yet
    // computed.
    if( 0 == m_hashCode )
    {
      m_hashCode = name.hashCode() ^ founder.hashCode();
    }
    return m_hashCode;
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer("[BandPK ");
    result.append("name:" + ( null == name ? "null" : name.toString() ) ).append(" ");
    result.append("founder:" + ( null == founder ? "null" : founder.toString() ) ).append(" ");
    result.append("] ");
    return result.toString();
  }

  public boolean equals(Object o)
  {
    if( o == this )
    {
      return true;
    }

    if( null == o )
    {
      return false;
    }

    if( o.hashCode() != this.hashCode() )
    {
      return false;
    }

    try
    {
      BandPK pk = (BandPK) o;
      // Equal hashes still need both strings compared, since different pairs can share an XOR
      // hash.
      return this.name.equals(pk.name) && this.founder.equals(pk.founder);
    }
    catch( ClassCastException e )
    {
      return false;
    }
  }

}
