/*
 * Wraps a set of report files and an identifier as an o0 report. The constructor copies the
 * entries of p0.g into a private map, which a() exposes read-only. The first file supplies both
 * the name and the primary file. remove() logs and deletes every file in the array.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class z
  implements o0
{
  private final File[] a;
  private final Map<String, String> b;
  private final String c_4;
  
  public z(String identifier, File[] files)
  {
    a = files;
    b = new HashMap<>(p0.g);
    c_4 = identifier;
  }
  
  @Override
  public Map<String, String> a()
  {
    return Collections.unmodifiableMap(b);
  }
  
  @Override
  public File[] b()
  {
    return a;
  }
  
  @Override
  public String c()
  {
    // Both c() and f() index element 0, so an empty files array makes them throw
    // ArrayIndexOutOfBoundsException.
    return a[0].getName();
  }
  
  @Override
  public String d()
  {
    return c_4;
  }
  
  @Override
  public o0.a_2 e()
  {
    return o0.a_2.JAVA;
  }
  
  @Override
  public File f()
  {
    return a[0];
  }
  
  @Override
  public void remove()
  {
    File[] reportFiles = a;
    int count = reportFiles.length;
    int i = 0;
    while (i < count)
    {
      File file = reportFiles[i];
      c.a.a.a.c_2.f().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
      // The boolean from delete() is not checked, so the loop continues past a file that could not
      // be removed.
      file.delete();
      i += 1;
    }
  }
}
