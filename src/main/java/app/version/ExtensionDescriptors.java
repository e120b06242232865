package app.version;

import cm.A_2;
import cm.E;
import cm.I_2;
import cm.T_2;
import cm.Y_2;
import cm.b0_2;
import cm.e_2;
import cm.h_2;
import cm.k;
import cm.n;
import cm.v_2;

import im.M_2;
import im.p_2;
import im.q;

/**
 * Declares twelve protobuf extensions (field numbers 150-153) and
 * registers them with an extension registry.
 */
public abstract class ExtensionDescriptors {

    /**
     * Uses field number 151, the same number as optionExtension, but on a different extended type.
     */
    public static final p_2 intExtension = q.h(
            E.k,
            0,
            null,
            151,
            M_2.INT32,
            Integer.class
    );
    /**
     * Most extensions reuse 150; this is valid only because each one targets a different
     * containing type.
     */
    public static final p_2 classMessageExtension = q.g(
            k.L,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 memberMessageExtension = q.g(
            n.k,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 nestedExtension = q.g(
            A_2.y,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 enumExtension = q.g(
            I_2.C,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    /**
     * fieldExtension, methodExtension and optionExtension, together with enumExtension, all extend
     * I_2.C, so their field numbers 150–153 must stay distinct.
     */
    public static final p_2 fieldExtension = q.g(
            I_2.C,
            h_2.g,
            152,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 methodExtension = q.g(
            I_2.C,
            h_2.g,
            153,
            M_2.MESSAGE,
            h_2.class
    );
    /**
     * This is the only message extension that uses e_2 as its default and type; the others use
     * h_2.
     */
    public static final p_2 optionExtension = q.h(
            I_2.C,
            e_2.p,
            e_2.p,
            151,
            M_2.MESSAGE,
            e_2.class
    );
    public static final p_2 fileExtension = q.g(
            v_2.h,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 serviceExtension = q.g(
            b0_2.n,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 oneofExtension = q.g(
            T_2.t,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );
    public static final p_2 packageExtension = q.g(
            Y_2.m,
            h_2.g,
            150,
            M_2.MESSAGE,
            h_2.class
    );

    /**
     * Registers all 12 extensions with the given registry.
     *
     * @param registry the extension registry to populate
     */
    public static void registerAllExtensions(im.h_2 registry) {
        registry.a(intExtension);
        registry.a(classMessageExtension);
        registry.a(memberMessageExtension);
        registry.a(nestedExtension);
        registry.a(enumExtension);
        registry.a(fieldExtension);
        registry.a(methodExtension);
        registry.a(optionExtension);
        registry.a(fileExtension);
        registry.a(serviceExtension);
        registry.a(oneofExtension);
        registry.a(packageExtension);
    }
}
