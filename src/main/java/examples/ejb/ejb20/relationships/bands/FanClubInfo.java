/*
 * Holds a fan club's fields as a serializable value object, keyed by its band's name and founder,
 * which toPK copies into a FanClubPK. It also carries the club's text, a member count kept as a
 * String, and the BandInfo it belongs to. Equality and hashing span all five fields, so the linked
 * BandInfo, with its own sets and fan club, takes part in every comparison.
 */
package examples.ejb.ejb20.relationships.bands;

import java.io.Serializable;

public class FanClubInfo implements Serializable
{
  private String m_bandName;
  private String m_bandFounder;
  private String m_text;
  private String m_memberCount;
  /**
   * Included in hashCode and equals, which therefore also run BandInfo's versions of those
   * methods.
   */
  private BandInfo m_band;

  public FanClubInfo()
  {
    super();
  }

  public FanClubInfo(
    String bandName, String bandFounder, String text,
    String memberCount, BandInfo band)
  {
    super();
    m_bandName = bandName;
    m_bandFounder = bandFounder;
    m_text = text;
    m_memberCount = memberCount;
    m_band = band;
  }

  /**
   * Only the band's name and founder go into the key; text, count and band are left out.
   */
  public FanClubPK toPK()
  {
    FanClubPK result = new FanClubPK();
    result.bandName = m_bandName;
    result.bandFounder = m_bandFounder;
    return result;
  }

  public String getBandName()
  {
    return m_bandName;
  }

  public void setBandName(String bandName)
  {
    m_bandName = bandName;
  }

  public String getBandFounder()
  {
    return m_bandFounder;
  }

  public void setBandFounder(String bandFounder)
  {
    m_bandFounder = bandFounder;
  }

  public String getText()
  {
    return m_text;
  }

  public void setText(String text)
  {
    m_text = text;
  }

  public String getMemberCount()
  {
    return m_memberCount;
  }

  public void setMemberCount(String memberCount)
  {
    m_memberCount = memberCount;
  }

  public BandInfo getBand()
  {
    return m_band;
  }

  public void setBand(BandInfo band)
  {
    m_band = band;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer("[FanClubInfo ");
    buffer.append(" bandName:"+ m_bandName)
      .append(" bandFounder:"+ m_bandFounder)
      .append(" text:"+ m_text)
      .append(" memberCount:"+ m_memberCount)
      .append(" band:"+ m_band);
    buffer
      .append("]");
    return buffer.toString();
  }

  private int m_hashCode = 0;

  public int hashCode()
  {
    // Null fields count as zero. Worked out on every call, so a changed field is always seen.
    m_hashCode =
(null != m_bandName ? m_bandName.hashCode() : 0) ^
(null != m_bandFounder ? m_bandFounder.hashCode() : 0) ^
(null != m_text ? m_text.hashCode() : 0) ^
(null != m_memberCount ? m_memberCount.hashCode() : 0) ^
(null != m_band ? m_band.hashCode() : 0);
    return m_hashCode;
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

    // Cheap reject before the field-by-field check: the hash is built from the same five fields.
    if( o.hashCode() != this.hashCode() )
    {
      return false;
    }

    // A non-FanClubInfo argument fails the cast and the catch returns false.
    try
    {
      FanClubInfo info = (FanClubInfo) o;
      return
safeEquals(this.m_bandName, info.m_bandName) &&
safeEquals(this.m_bandFounder, info.m_bandFounder) &&
safeEquals(this.m_text, info.m_text) &&
safeEquals(this.m_memberCount, info.m_memberCount) &&
safeEquals(this.m_band, info.m_band);
    }
    catch( ClassCastException e )
    {
      return false;
    }
  }

  /**
   * Two nulls are equal and a single null is not; otherwise the first value's equals decides.
   */
  private boolean safeEquals(Object o, Object other)
  {
    if( null == o && null == other ) return true;
    if( null == o && null != other ) return false;
    if( null != o && null == other ) return false;
    return o.equals(other);
  }
}
