/*
 * Primary key for a fan club: the name and founder of its band, compared by value.
 */
package examples.ejb.ejb20.relationships.bands;

import java.io.Serializable;

public class FanClubPK implements Serializable
{
  public String bandName;
  public String bandFounder;

  public FanClubPK(){}

  public FanClubPK(String bandName, String bandFounder)
  {
    super();
    this.bandName = bandName;
    this.bandFounder = bandFounder;
  }

  private int m_hashCode = 0;

  public int hashCode()
  {
    // Cached on first use, and both fields must be non-null or this throws NullPointerException.
    // Example: if both fields hold the same string, XOR gives 0, so the hash is recomputed on
    // every call.
    if( 0 == m_hashCode )
    {
      m_hashCode = bandName.hashCode() ^ bandFounder.hashCode();
    }
    return m_hashCode;
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer("[FanClubPK ");
    result.append("bandName:" + ( null == bandName ? "null" : bandName.toString() ) ).append(" ");
    result.append("bandFounder:" + ( null == bandFounder ? "null" : bandFounder.toString() ) ).append(" ");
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
      FanClubPK pk = (FanClubPK) o;
      // Equal hashes can still come from different pairs, so both strings are compared.
      return this.bandName.equals(pk.bandName) && this.bandFounder.equals(pk.bandFounder);
    }
    catch( ClassCastException e )
    {
      return false;
    }
  }

}
