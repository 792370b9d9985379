/*
 * Compares certificate names built from RelativeName entries without regard to entry order, and
 * adds small helpers that close streams quietly and copy a Hashtable. equalsCertificates passes
 * both names arrays to fieldsEqualElements. That method pairs each entry of the first array with a
 * distinct, still unmatched entry of the second, using matchesCertificate. matchesCertificate in
 * turn relies on NameAttributeMatcher for attribute equality. The static code calls none of the
 * abstract methods, which are left to subclasses.
 */
package com.brivono.fs.trframework;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import com.brivono.fs.trframework.RelativeName;
import com.brivono.fs.trframework.CertificateName;
import com.brivono.fs.trframework.NameAttribute;
import com.brivono.fs.trframework.NameAttributeMatcher;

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

    public abstract String getInstance(CertificateName certificate);

    public abstract UnwrappedType prepareType(KotlinTypeMarker type);

    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues);

    /**
     * Compares the names arrays of both arguments, in any order, with matchesCertificate
     * deciding element equality.
     */
    public static boolean equalsCertificates(CertificateName a, CertificateName b)
    {
        // Both arguments and their names arrays must be non-null; a null throws
        // NullPointerException here or in the helper.
        RelativeName chain1[] = a.names;
        RelativeName chain2[] = b.names;

        return fieldsEqualElements(
                chain1,
                chain2);
    }

    private static boolean fieldsEqualElements(RelativeName certChain1[], RelativeName certChain2[])
    {
        boolean res;
        int count1 = certChain1.length;
        int count2 = certChain2.length;

        // Works on copies because matched slots are set to null below, which leaves the callers'
        // arrays untouched.
        RelativeName array1[] = new RelativeName[count1];
        RelativeName array2[] = new RelativeName[count2];

        System.arraycopy(certChain1, 0, array1, 0, count1);
        System.arraycopy(certChain2, 0, array2, 0, count2);

        // Unequal counts fail at once, and two empty chains count as equal.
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
        // res picks the search direction. When the first entries' attribute types differ, the
        // second chain is scanned from its end: for a = [X, Y] and b = [Y, X], X is found at b[1]
        // first, then Y at b[0]. If either first entry has no getFirst() value, the scan goes
        // forward.
        if (array1[0].getFirst() != null && array2[0].getFirst() != null) {
            res = !array1[0].getFirst().type.equals(array2[0].getFirst().type);
        }


        // Each entry of the first chain must claim one still unclaimed entry of the second.
        // Because the counts are equal, success means a one-to-one pairing.
        for (int index1 = 0; index1 != count1; index1++)
        {
            RelativeName backReference = array1[index1];
            boolean first = false;

            if (res)
            {
                for (int index2 = count2 - 1; index2 >= 0; index2--)
                {
                    if (array2[index2] != null && matchesCertificate(backReference, array2[index2]))
                    {
                        first = true;
                        // Nulling the slot stops a repeated entry from matching the same partner
                        // twice, so [X, X] against [X, Y] fails on the second X.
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

            // One unmatched entry ends the whole comparison.
            if (!first)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Entries match only when isMultiValued() agrees on both. If it is false, the getFirst() results are
     * compared. If it is true, the attributeSet.attributes sizes must agree and every getAttributes()
     * element must compare equal, pair by pair, in order.
     */
    public static boolean matchesCertificate(RelativeName a, RelativeName b)
    {
        boolean match = false;

        boolean v1a = a.isMultiValued();
        boolean v1b = b.isMultiValued();
        if (v1a == v1b)
        {
            if (!v1a)
            {
                match = NameAttributeMatcher.matches(a.getFirst(), b.getFirst());
            }
            else
            {
                // The sizes are compared before getAttributes is called, so sets of different size
                // never build arrays.
                if (a.attributeSet.attributes.size() == b.attributeSet.attributes.size())
                {
                    NameAttribute attrsA[] = a.getAttributes();
                    NameAttribute attrsB[] = b.getAttributes();

                    if (attrsA.length == attrsB.length)
                    {
                        boolean found = true;
                        for (int i = 0; i != attrsA.length; i++)
                        {
                            if (!NameAttributeMatcher.matches(attrsA[i], attrsB[i]))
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
     * A null stream is ignored and a failing close is caught, so the caller never sees an
     * exception.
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
     * Makes a shallow copy: only the table is new, and keys and values are the same objects as in
     * smallTable. A null table throws on keys().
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
