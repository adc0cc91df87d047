/*
 * Holds one band's fields as a serializable value object: name and founder form its key, which
 * toPK copies into a BandPK, while start date, artist and recording sets and fan club ride along.
 * Equality and hashing cover every field, including the sets and the FanClubInfo, whose own hash
 * and equality in turn include its band. So two BandInfo objects match only when all six fields
 * match by their own equals.
 */
package examples.ejb.ejb20.relationships.bands;

import java.io.Serializable;
import java.sql.Date;
import java.util.Set;

public class BandInfo implements Serializable
{
  private String m_name;
  private String m_founder;
  private Date m_startDate;
  /**
   * Sets are stored by reference as passed, not copied, and their own equals and hashCode decide
   * how BandInfo compares.
   */
  private Set m_artists;
  private Set m_recordings;
  private FanClubInfo m_fanClub;

  public BandInfo()
  {
    super();
  }

  public BandInfo(
    String name, String founder, Date startDate,
    Set artists, Set recordings, FanClubInfo fanClub)
  {
    super();
    m_name = name;
    m_founder = founder;
    m_startDate = startDate;
    m_artists = artists;
    m_recordings = recordings;
    m_fanClub = fanClub;
  }

  /**
   * Builds a new BandPK from name and founder only, so two BandInfo objects that differ in any
   * other field give equal keys.
   */
  public BandPK toPK()
  {
    BandPK result = new BandPK();
    result.name = m_name;
    result.founder = m_founder;
    return result;
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getFounder()
  {
    return m_founder;
  }

  public void setFounder(String founder)
  {
    m_founder = founder;
  }

  public Date getStartDate()
  {
    return m_startDate;
  }

  public void setStartDate(Date startDate)
  {
    m_startDate = startDate;
  }

  public Set getArtists()
  {
    return m_artists;
  }

  public void setArtists(Set artists)
  {
    m_artists = artists;
  }

  public Set getRecordings()
  {
    return m_recordings;
  }

  public void setRecordings(Set recordings)
  {
    m_recordings = recordings;
  }

  public FanClubInfo getFanClub()
  {
    return m_fanClub;
  }

  public void setFanClub(FanClubInfo fanClub)
  {
    m_fanClub = fanClub;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer("[BandInfo ");
    buffer.append(" name:"+ m_name)
      .append(" founder:"+ m_founder)
      .append(" startDate:"+ m_startDate)
      .append(" artists:"+ m_artists)
      .append(" recordings:"+ m_recordings)
      .append(" fanClub:"+ m_fanClub);
    buffer
      .append("]");
    return buffer.toString();
  }

  /**
   * Only written by hashCode, which overwrites it on each call.
   */
  private int m_hashCode = 0;

  public int hashCode()
  {
    // Worked out on every call, so a changed field or set is always seen.
    // Null fields count as zero. XOR lets equal hashes cancel: name and founder both "x" give 0
    // from that pair.
    m_hashCode =
(null != m_name ? m_name.hashCode() : 0) ^
(null != m_founder ? m_founder.hashCode() : 0) ^
(null != m_startDate ? m_startDate.hashCode() : 0) ^
(null != m_artists ? m_artists.hashCode() : 0) ^
(null != m_recordings ? m_recordings.hashCode() : 0) ^
(null != m_fanClub ? m_fanClub.hashCode() : 0);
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

    // Quick reject: unequal hashes mean some field differs, since hashCode is built from the same
    // six fields compared below.
    if( o.hashCode() != this.hashCode() )
    {
      return false;
    }

    // A non-BandInfo argument fails the cast and lands in the catch, giving false.
    try
    {
      BandInfo info = (BandInfo) o;
      return
safeEquals(this.m_name, info.m_name) &&
safeEquals(this.m_founder, info.m_founder) &&
safeEquals(this.m_startDate, info.m_startDate) &&
safeEquals(this.m_artists, info.m_artists) &&
safeEquals(this.m_recordings, info.m_recordings) &&
safeEquals(this.m_fanClub, info.m_fanClub);
    }
    catch( ClassCastException e )
    {
      return false;
    }
  }

  /**
   * Two nulls match and a single null never does; otherwise the first argument's equals decides.
   */
  private boolean safeEquals(Object o, Object other)
  {
    if( null == o && null == other ) return true;
    if( null == o && null != other ) return false;
    if( null != o && null == other ) return false;
    return o.equals(other);
  }
}
