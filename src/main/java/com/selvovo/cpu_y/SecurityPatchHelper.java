/*
 * Wraps the security patch level string behind one annotated method that callers may use only on
 * API 23 and later.
 */
package com.selvovo.cpu_y;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class SecurityPatchHelper
{
    @NonNull
    @RequiresApi(Build.VERSION_CODES.M)
    public static String getSecurityPatch()
    {
        return Build.VERSION.SECURITY_PATCH;
    }

    private SecurityPatchHelper()
    {

    }
}
