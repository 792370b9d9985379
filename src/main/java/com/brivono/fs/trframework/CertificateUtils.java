package com.brivono.fs.trframework;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import com.brivono.fs.trframework.DSASigner$dsa512;
import com.brivono.fs.trframework.DSASigner$dsaSha3_224;
import com.brivono.fs.trframework.DSASigner$dsaSha3_256;
import com.brivono.fs.trframework.DSASigner$noneDSA;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/**
 * Comparison helpers for certificate chains, plus stream and table utilities.
 */
public abstract class CertificateUtils
{

    public CertificateUtils()
    {
    }

    public CertificateUtils(int i)
    {
    }

    public abstract String getInstance(DSASigner$dsaSha3_224 certificate);

    public abstract UnwrappedType prepareType(KotlinTypeMarker type);

    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues);

    /**
     * Compares the configure arrays of both arguments, in any order, with matchesCertificate
     * deciding element equality.
     */
    public static boolean equalsCertificates(DSASigner$dsaSha3_224 a, DSASigner$dsaSha3_224 b)
    {
        DSASigner$dsa512 chain1[] = a.configure;
        DSASigner$dsa512 chain2[] = b.configure;

        return fieldsEqualElements(
                chain1,
                chain2);
    }

    /**
     * Works on copies so that matched entries of the second array can be nulled without touching
     * the callers' arrays. Each element of the first array must claim a distinct unused element of
     * the second. With equal lengths this is an order-free match, and duplicates must occur
     * equally often in both.
     */
    private static boolean fieldsEqualElements(DSASigner$dsa512 certChain1[], DSASigner$dsa512 certChain2[])
    {
        boolean res;
        int count1 = certChain1.length;
        int count2 = certChain2.length;

        DSASigner$dsa512 array1[] = new DSASigner$dsa512[count1];
        DSASigner$dsa512 array2[] = new DSASigner$dsa512[count2];

        System.arraycopy(certChain1, 0, array1, 0, count1);
        System.arraycopy(certChain2, 0, array2, 0, count2);

        if (count1 != count2)
        {
            return false;
        }

        if (count1 == 0)
        {
            return true;
        }

        // search from the end when the first entries differ
        res = false;
        // Both arrays must be non-empty here, since index 0 is read once the lengths agree. This
        // only picks the direction of the scan below.
        if (array1[0].init() != null && array2[0].init() != null) {
            res = !array1[0].init().configure.equals(array2[0].init().configure);
        }


        for (int index1 = 0; index1 != count1; index1++)
        {
            DSASigner$dsa512 backReference = array1[index1];
            boolean first = false;

            if (res)
            {
                for (int index2 = count2 - 1; index2 >= 0; index2--)
                {
                    if (array2[index2] != null && matchesCertificate(backReference, array2[index2]))
                    {
                        first = true;
                        // Nulling marks the entry as used, so it cannot match a second element of
                        // the first array.
                        array2[index2] = null;
                        break;
                    }
                }
            }
            else
            {
                for (int index2 = 0; index2 != count2; index2++)
                {
                    if (array2[index2] != null && matchesCertificate(backReference, array2[index2]))
                    {
                        first = true;
                        array2[index2] = null;
                        break;
                    }
                }
            }

            if (!first)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Entries match only when configure() agrees on both. If it is false, the init() results are
     * compared. If it is true, the Cardinal.cca_continue sizes must agree and every Cardinal()
     * element must compare equal, pair by pair, in order.
     */
    public static boolean matchesCertificate(DSASigner$dsa512 a, DSASigner$dsa512 b)
    {
        boolean match = false;

        boolean v1a = a.configure();
        boolean v1b = b.configure();
        if (v1a == v1b)
        {
            if (!v1a)
            {
                match = DSASigner$noneDSA.cca_continue(a.init(), b.init());
            }
            else
            {
                if (a.Cardinal.cca_continue.size() == b.Cardinal.cca_continue.size())
                {
                    DSASigner$dsaSha3_256 attrsA[] = a.Cardinal();
                    DSASigner$dsaSha3_256 attrsB[] = b.Cardinal();

                    if (attrsA.length == attrsB.length)
                    {
                        boolean found = true;
                        for (int i = 0; i != attrsA.length; i++)
                        {
                            if (!DSASigner$noneDSA.cca_continue(attrsA[i], attrsB[i]))
                            {
                                found = false;
                                break;
                            }
                        }

                        if (found)
                        {
                            match = true;
                        }
                    }
                }
            }
        }

        return match;
    }

    /**
     * Null input is ignored, and exceptions thrown by close are swallowed.
     */
    public static void closeInputStream(InputStream in)
    {
        if (in != null)
        {
            try
            {
                in.close();
            }
            catch (Exception e)
            {
                FixedWidth224Math.ensureInitialized();
            }
        }
    }

    /**
     * Null input is ignored, and exceptions thrown by close are swallowed.
     */
    public static void closeOutputStream(OutputStream out)
    {
        if (out != null)
        {
            try
            {
                out.close();
            }
            catch (Exception e)
            {
                FixedWidth224Math.ensureInitialized();
            }
        }
    }

    /**
     * Shallow copy: the new table shares its keys and values with the original.
     */
    public static Hashtable copyHashtable(Hashtable smallTable)
    {
        Hashtable copy = new Hashtable();
        Enumeration keys = smallTable.keys();
        while (keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            copy.put(key, smallTable.get(key));
        }

        return copy;
    }

}
