/*
 * Carries an ErrorInfo as a CoreException so storage failures arrive as one type. getError is
 * final and returns the superclass value.
 */
package com.telmerex.mobile.sdk.storage2;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class StorageException
  extends CoreException
{
  public StorageException(ErrorInfo error)
  {
    super(error);
  }
  
  @Override
  public final ErrorInfo getError()
  {
    return super.getError();
  }
}
