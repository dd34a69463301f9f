/*
 * Turns a byte count into text: whole kilobytes with no decimals, or two decimals once the value
 * passes 1000 in a unit and is divided by 1024 into the next one.
 */
package com.privenix.common.cleaner;

public abstract class SizeFormatter
{
    public static String formatSize(long size)
    {
        String unit = "KB";
        float f = 0.0F;
        if(size == 0L)
        {
            f = 0.0F;
            unit = "KB";
        } else
        if(size <= 1024L)
        {
            f = 1.0F;
            unit = "KB";
        } else
        {
        	unit = "KB";
        
            // Integer division drops the remainder, so 1536 bytes gives 1KB; sizes from 1 to 1024
            // bytes are shown as 1KB.
            f = size/1024L;

        }
        // For example, 2097152 bytes is 2048 KB, which passes 1000 and becomes 2.00MB.
        if(f > 1000.0F)
        {
        	unit = "MB";
            f = f/1024;
        }
        if(f > 1000.0F)
        {
        	unit = "GB";
        	 f = f/1024;
        }
        if(f > 1000.0F)
        {
        	unit = "TB";
        	 f = f/1024;
        }
        if(f > 1000.0F)
        {
        	unit = "PB";
        	 f = f/1024;
        }
        String text;
        if("KB".equals(unit))
        {
           text = (new StringBuilder()).append(String.format("%.0f", new Object[] {
                Float.valueOf(f)
            })).append(unit).toString();
        } else
        {
            text = (new StringBuilder()).append(String.format("%.2f", new Object[] {
                Float.valueOf(f)
            })).append(unit).toString();
        }
        return text;
    }

}
