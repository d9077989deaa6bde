/*
 * A MediaScanHelper.ScanCallback whose constructor and onComplete both have empty bodies.
 */
package com.fenrivan.ringtoqer.ui;

import com.fenrivan.ringtoqer.utils.MediaScanHelper;

class ThirdPartyCallback implements MediaScanHelper.ScanCallback {

   ThirdPartyCallback(ThirdPartyActivity activity){
   }
    @Override
    public void onComplete() {
    }
}
