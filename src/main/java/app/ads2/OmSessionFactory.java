/*
 * Assembles the parts of an open-measurement session from a 1-based ad-type ordinal. The ordinal
 * is reduced by one to index WhenMappings.sessionTypeMap. The parts are a session config naming
 * creative type and impression owner, and a context that is HTML for ordinal 2 and native
 * otherwise. A native context also gets its verification resource list, and media events are
 * created only for non-HTML sessions. An IllegalArgumentException while building a config or a
 * context yields a null return, so callers must check for null.
 */
package app.ads2;

import app.ads2.ac_2;
import app.ads2.hd_2;
import app.ads2.kb_2;
import app.ads2.lc_2;
import app.ads2.oc_2;
import app.ads2.qc_2;
import app.ads2.u6_2;
import app.ads2.zb_2;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OmSessionFactory {

    /**
     * Example: ordinal 3 reads map[2] = 3, giving VIDEO with a NATIVE owner. Ordinal 2 gives
     * HTML_DISPLAY with owner NONE. An ordinal of 0 or below indexes before the array and throws
     * ArrayIndexOutOfBoundsException, which the handler below does not catch.
     */
    public static kb_2 buildAdSessionConfig(int adTypeOrdinal) {
        hd_2 creativeType;
        u6_2 impressionOwner;
        kb_2 adSessionConfig = null;
        
        try {
            // Values 1 and 5 both map to NATIVE_DISPLAY.
            switch (WhenMappings.sessionTypeMap[adTypeOrdinal - 1]) {
                case 1:
                case 5:
                    creativeType = hd_2.NATIVE_DISPLAY;
                    break;
                case 2:
                    creativeType = hd_2.HTML_DISPLAY;
                    break;
                case 3:
                    creativeType = hd_2.VIDEO;
                    break;
                case 4:
                    creativeType = hd_2.AUDIO;
                    break;
                default:
                    throw new n4.c_2();
            }
            
            // Only value 2 (HTML display) gets impression owner NONE; values 1, 3, 4 and 5 get
            // NATIVE.
            switch (WhenMappings.sessionTypeMap[adTypeOrdinal - 1]) {
                case 1:
                case 3:
                case 4:
                case 5:
                    impressionOwner = u6_2.NATIVE;
                    break;
                case 2:
                    impressionOwner = u6_2.NONE;
                    break;
                default:
                    throw new n4.c_2();
            }
            
            adSessionConfig = kb_2.a(creativeType, impressionOwner);
            
        } catch (IllegalArgumentException e) {
            String msg = "buildAdSessionVideoConfig error: " + e;
        }
        
        return adSessionConfig;
    }

    /**
     * For ordinal 2 this builds an HTML context around webView, passing null for the script and
     * resources. Any other ordinal gets a native context carrying jsScriptContent and the list
     * from buildVerificationResources, with null for the web view. The result is null when a check
     * or constructor throws IllegalArgumentException.
     */
    public static zb_2 buildAdContext(x1.w_2 partner, int adTypeOrdinal, AdWebView webView, 
            String jsScriptContent, List<ac_2> scriptResources, List<VerificationResourceData> verificationResources, 
            boolean isCorsValidationEnabled) {
        zb_2 adContext = null;
        
        if (adTypeOrdinal == 2) {
            try {
                e7.a_2.h(partner, "Partner is null");
                adContext = new zb_2(partner, webView, null, null, lc_2.HTML);
            } catch (IllegalArgumentException e) {
                String msg = "buildHtmlContext error: " + e;
            }
        } else {
            try {
                ArrayList<ac_2> corsResources = buildVerificationResources(scriptResources, verificationResources, isCorsValidationEnabled);
                e7.a_2.h(partner, "Partner is null");
                e7.a_2.h(jsScriptContent, "OM SDK JS script content is null");
                adContext = new zb_2(partner, null, jsScriptContent, corsResources, lc_2.NATIVE);
            } catch (IllegalArgumentException e) {
                String msg = "buildNativeContext error: " + e;
            }
        }
        
        return adContext;
    }

    /**
     * Returns the mapped verificationResources followed by scriptResources, but the verification
     * list is mapped only when isCorsValidationEnabled is true; otherwise only scriptResources are
     * returned. Each entry becomes an ac_2 of vendorKey, URL and params. If anything in the loop
     * throws, the partly mapped list is replaced by kk.w_2.a. Example: with validation on and no
     * check throwing, two verification entries and one script resource yield three items,
     * verification first.
     */
    public static ArrayList<ac_2> buildVerificationResources(List<ac_2> scriptResources, 
            List<VerificationResourceData> verificationResources, boolean isCorsValidationEnabled) {
        Collection mappedVerificationResources = null;
        ArrayList<ac_2> resources = new ArrayList<>();
        
        if (isCorsValidationEnabled) {
            try {
                ArrayList<ac_2> mapped = new ArrayList<>(kk.o_2.N0(verificationResources, 10));
                mappedVerificationResources = mapped;
                
                for (VerificationResourceData verificationResource : verificationResources) {
                    URL resourceURL = null;
                    
                    // A malformed url is caught here and leaves resourceURL null, so the entry
                    // then meets the ResourceURL null check below.
                    try {
                        resourceURL = new URL(verificationResource.url);
                    } catch (Exception e) {
                        String msg = "buildVerificationResources invalid url: " + e;
                    }
                    
                    String vendorKey = verificationResource.vendorKey;
                    String params = verificationResource.params;
                    e7.a_2.i(vendorKey, "VendorKey is null or empty");
                    e7.a_2.h(resourceURL, "ResourceURL is null");
                    e7.a_2.i(params, "VerificationParameters is null or empty");
                    ac_2 termAdVerification = new ac_2(vendorKey, resourceURL, params);
                    mapped.add(termAdVerification);
                }
            } catch (Exception e) {
                String msg = "buildVerificationResources error: " + e;
                mappedVerificationResources = kk.w_2.a;
            }
            
            // Verification resources are added before script resources, so they come first in the
            // result.
            resources.addAll(mappedVerificationResources);
        }
        
        resources.addAll(scriptResources);
        return resources;
    }

    /**
     * Ordinal 2 returns null without touching the session. Otherwise this throws
     * IllegalStateException if session.c.b is not NATIVE, if session.g is set, or if session.f.d
     * is already non-null. The new events are stored in session.f.d, so a second call for the same
     * session throws.
     */
    public static x4.h_2 createMediaEvents(int adTypeOrdinal, oc_2 session) {
        x4.h_2 mediaEvents = null;
        
        if (adTypeOrdinal != 2) {
            if (u6_2.NATIVE != session.c.b) {
                throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
            }
            
            if (session.g) {
                throw new IllegalStateException("AdSession is started");
            }
            
            e7.a_2.l(session);
            qc_2 renderer = session.f;
            
            if (renderer.d != null) {
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            }
            
            x4.h_2 events = new x4.h_2(session, 1);
            renderer.d = events;
            mediaEvents = events;
        }
        
        return mediaEvents;
    }

    /**
     * For indices 0 to 4, index i holds i+1, so the switches above see a value equal to the
     * ordinal. Any later slot stays 0 and reaches a default branch.
     */
    public static final class WhenMappings {
        public static final int[] sessionTypeMap;
        
        static {
            int[] map = new int[androidx.datastore.preferences.protobuf.v_2.b(5).length];
            
            try {
                map[0] = 1;
            } catch (NoSuchFieldError e) {
            }
            
            try {
                map[1] = 2;
            } catch (NoSuchFieldError e) {
            }
            
            try {
                map[2] = 3;
            } catch (NoSuchFieldError e) {
            }
            
            try {
                map[3] = 4;
            } catch (NoSuchFieldError e) {
            }
            
            try {
                map[4] = 5;
            } catch (NoSuchFieldError e) {
            }
            
            sessionTypeMap = map;
        }
    }

    /**
     * Mutable holder for a session and its ad and media events. equals compares all three fields
     * through wk.k_2.a, and hashCode combines them with a 31 multiplier, counting a null field as
     * 0. The fields are public, so reassigning one changes the hash; don't do that while a holder
     * is a key in a hash collection.
     */
    public static final class OmSessionHolder {
        public p.d_2 omSession;
        public x4.l_2 omAdEvents;
        public x4.h_2 mediaEvents;

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OmSessionHolder)) return false;
            OmSessionHolder that = (OmSessionHolder) other;
            return wk.k_2.a(omSession, that.omSession)
                && wk.k_2.a(omAdEvents, that.omAdEvents)
                && wk.k_2.a(mediaEvents, that.mediaEvents);
        }

        @Override
        public final int hashCode() {
            // Example: with all three fields null the hash is 0, and with only mediaEvents set it
            // equals mediaEvents.hashCode().
            int hash = omSession == null ? 0 : omSession.hashCode();
            hash = hash * 31 + (omAdEvents == null ? 0 : omAdEvents.hashCode());
            return hash * 31 + (mediaEvents == null ? 0 : mediaEvents.hashCode());
        }

        @Override
        public final String toString() {
            return "OMSessionHolder(omSession=" + omSession 
                + ", omAdEvents=" + omAdEvents 
                + ", mediaEvents=" + mediaEvents + ")";
        }
    }
}
