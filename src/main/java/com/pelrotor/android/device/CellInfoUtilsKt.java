/*
 * Reads the serving cell's identifier and location area code from a TelephonyManager. On API 26
 * and newer it looks at the first entry of the cell info list. Below that level, or when that
 * entry gives no usable value, it falls back to the older getCellLocation API. The legacy helpers
 * return -1 when no GSM or CDMA location is available.
 */
package com.pelrotor.android.device;

import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CellInfoUtilsKt {
    public static final int getCellId(@NotNull TelephonyManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<CellInfo> allCellInfo = manager.getAllCellInfo();
            // Only the first entry is examined. A null or empty list gives null, which matches
            // neither instanceof check and so drops through to the legacy lookup.
            CellInfo info = allCellInfo != null ? CollectionsKt.firstOrNull(allCellInfo) : null;
            if (info instanceof CellInfoGsm) {
                return ((CellInfoGsm) info).getCellIdentity().getCid();
            } else if (info instanceof CellInfoCdma) {
                // CDMA identities carry no cid, so the base station id is returned as the cell id.
                return ((CellInfoCdma) info).getCellIdentity().getBasestationId();
            }
        }

        // Reached below API 26, and also when the first entry is of another type, such as an LTE
        // cell.
        return getCellIdLegacy(manager);
    }

    /**
     * Only GSM identities are read for a location area code here; a CDMA or other entry goes to
     * the legacy lookup.
     */
    public static final int getLac2(@NotNull TelephonyManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<CellInfo> allCellInfo = manager.getAllCellInfo();
            CellInfo info = allCellInfo != null ? CollectionsKt.firstOrNull(allCellInfo) : null;
            if (info instanceof CellInfoGsm) {
                return ((CellInfoGsm) info).getCellIdentity().getLac();
            }
        }

        return getLacLegacy(manager);
    }

    private static final int getCellIdLegacy(@NotNull TelephonyManager manager) {
        // Stays -1 when the location is null or neither GSM nor CDMA.
        int result = -1;
        CellLocation cellLocation = manager.getCellLocation();
        if (cellLocation instanceof GsmCellLocation) {
            result = ((GsmCellLocation) cellLocation).getCid();
        } else if (cellLocation instanceof CdmaCellLocation) {
            result = ((CdmaCellLocation) cellLocation).getBaseStationId();
        }

        return result;
    }

    private static final int getLacLegacy(@NotNull TelephonyManager manager) {
        int result = -1;
        CellLocation cellLocation = manager.getCellLocation();
        if (cellLocation instanceof GsmCellLocation) {
            result = ((GsmCellLocation) cellLocation).getLac();
        }

        return result;
    }
}
