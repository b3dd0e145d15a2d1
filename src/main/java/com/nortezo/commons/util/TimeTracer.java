/*
 * Measures elapsed wall-clock milliseconds from construction or the last start, and returns or
 * prints that time; some calls restart the clock afterwards.
 */
package com.nortezo.commons.util;

import java.io.Serializable;

public class TimeTracer  implements Serializable
{
    private long startTime = 0;
    private long endTime = 0;
  
    public TimeTracer() 
    {
      start();
    }
    public void start()
    {
      startTime = System.currentTimeMillis();
      // An endTime of 0 marks a running tracer, which getExecutionTime reads up to the current
      // time.
      endTime = 0;
    }
    public void stop()
    {
        endTime = System.currentTimeMillis();
    }
    public long getExecutionTime() {
        // A running tracer is read up to now; a stopped one keeps the time of its stop().
        return (endTime == 0 ? System.currentTimeMillis() : endTime) - startTime;
    }
    /**
     * 获取耗时，并重新开始
     */
    public long getExecutionTimeAutoStart() {
    	stop();
    	// Read after stop, so the value matches the moment measured before the restart.
    	long t=endTime - startTime;
    	start();
        return t;
    }
    /**
     * 取得测试时间间隔，单位为x分.x秒
     */
    public String getExecutionTimeStr()
    {
    	long exeTime=getExecutionTime();
    	long m=exeTime/60000;
    	// Leftover milliseconds are dropped: 125300 ms gives m=2 and s=5300/1000=5.
    	long s=(exeTime%60000)/1000;
    	return m+"分."+s+"秒";
    }
    
    public void stopOutExecuteTimeStart(String pre)
    {
    	System.out.println(pre + "=" + this.getExecutionTime());
    	start();
    }
    public void stopOutExecuteTime(String pre)
    {
    	System.out.println(pre + "=" + this.getExecutionTime());
    }
    public void stopOutExecuteTimeMinutes(String pre) {
        long t=this.getExecutionTime();
        // Minutes are whole and truncated, so 150000 ms prints 2.
        System.out.println(pre + "=" + t + ";分钟数=" + this.getExecutionTime()/(60 * 1000));
    }
}
