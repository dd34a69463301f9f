package com.privenix.common.cleaner;

/**
 * Turns bytes into a short string; KB values have no decimals, larger units have two.
 */
public abstract class SizeFormatter
{
    public static String formatSize(long size)
    {
        String unit = "KB";
        float f = 0.0F;
        if(size == 0L)
        {
            float f1 = 0.0F;
            f = f1;
            unit = "KB";
        } else
        if(size <= 1024L)
        {
            float f2 = 1.0F;
            f = f2;
            unit = "KB";
        } else
        {
        	unit = "KB";
        
            // Integer division happens before the float conversion, so 1536 bytes gives 1KB.
            float d = size/1024L;
            f = d;

        }
        // Units step up past 1000 but divide by 1024; for example 2,048,000 bytes is 2000 KB,
        // shown as 1.95MB.
        if(f > 1000.0F)
        {
        	unit = "MB";
        	float sf = f/1024;
            f = sf;
        }
        if(f > 1000.0F)
        {
        	unit = "GB";
        	float sf=f/1024;
        	 f = sf;
        }
        if(f > 1000.0F)
        {
        	unit = "TB";
        	float sf=f/1024;
        	 f = sf;
        }
        if(f > 1000.0F)
        {
        	unit = "PB";
        	float sf=f/1024;
        	 f = sf;
        }
        String s3;
        if("KB".equals(unit))
        {
           s3 = (new StringBuilder()).append(String.format("%.0f", new Object[] {
                Float.valueOf(f)
            })).append(unit).toString();
        } else
        {
            String s2 = String.format("%.2f", new Object[] {
                Float.valueOf(f)
            });
            StringBuilder stringbuilder = new StringBuilder();
          s3 = stringbuilder.append(s2).append(unit).toString();
        }
        return s3;
    }

}
