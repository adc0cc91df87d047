// Stand-in for the vendor server's EJB container: the TimerService it gives a bean. A timer made
// here calls the bean's ejbTimeout once, when its time is up, unless it was cancelled first.
package weblogic.ejb.container.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ScheduleExpression;
import javax.ejb.TimedObject;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerHandle;
import javax.ejb.TimerService;

final class TimerServiceImpl implements TimerService {
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "ejb-timers");
    t.setDaemon(true);
    return t;
  });
  private final TimedObject bean;
  /** The deployment's timers that have neither fired nor been cancelled. */
  private final List<Timer> timers;

  TimerServiceImpl(TimedObject bean, List<Timer> timers) {
    this.bean = bean;
    this.timers = timers;
  }

  /**
   * Timers here live only in memory on one daemon thread and fire once, so none outlasts the JVM;
   * under the EJB contract a timer from this method is persistent, yet isPersistent below answers
   * false.
   */
  public Timer createTimer(long duration, Serializable info) {
    TimerImpl timer = new TimerImpl(info);
    timers.add(timer);
    timer.future = scheduler.schedule(() -> {
      if (timers.remove(timer)) bean.ejbTimeout(timer);
    }, duration, TimeUnit.MILLISECONDS);
    return timer;
  }

  public Collection<Timer> getTimers() {
    return new ArrayList<>(timers);
  }

  public Collection<Timer> getAllTimers() {
    return getTimers();
  }

  /**
   * Only createTimer(long, Serializable) makes a timer in this stub; every other create method
   * throws UnsupportedOperationException, whereas TimerService has each of them create a timer.
   */
  public Timer createSingleActionTimer(long duration, TimerConfig config) {
    throw unsupported();
  }

  public Timer createTimer(long initialDuration, long interval, Serializable info) {
    throw unsupported();
  }

  public Timer createIntervalTimer(long initialDuration, long interval, TimerConfig config) {
    throw unsupported();
  }

  public Timer createTimer(Date expiration, Serializable info) {
    throw unsupported();
  }

  public Timer createSingleActionTimer(Date expiration, TimerConfig config) {
    throw unsupported();
  }

  public Timer createTimer(Date initialExpiration, long interval, Serializable info) {
    throw unsupported();
  }

  public Timer createIntervalTimer(Date initialExpiration, long interval, TimerConfig config) {
    throw unsupported();
  }

  public Timer createCalendarTimer(ScheduleExpression schedule) {
    throw unsupported();
  }

  public Timer createCalendarTimer(ScheduleExpression schedule, TimerConfig config) {
    throw unsupported();
  }

  static UnsupportedOperationException unsupported() {
    return new UnsupportedOperationException("Only single-action timers made by createTimer(long, Serializable) are served here");
  }

  private final class TimerImpl implements Timer {
    private final Serializable info;
    ScheduledFuture<?> future;

    TimerImpl(Serializable info) {
      this.info = info;
    }

    public void cancel() {
      if (!timers.remove(this)) throw new NoSuchObjectLocalException("The timer has fired or been cancelled");
      future.cancel(false);
    }

    public long getTimeRemaining() {
      return future.getDelay(TimeUnit.MILLISECONDS);
    }

    public Date getNextTimeout() {
      return new Date(System.currentTimeMillis() + getTimeRemaining());
    }

    public Serializable getInfo() {
      return info;
    }

    public ScheduleExpression getSchedule() {
      throw unsupported();
    }

    public boolean isPersistent() {
      return false;
    }

    public boolean isCalendarTimer() {
      return false;
    }

    public TimerHandle getHandle() {
      throw unsupported();
    }
  }
}
