/*
 * Checks the name AppPackages.getAppName gives each listed package, and that a package not in the
 * list gets the default name.
 */
package photo.save.repost.free.MyApps.packages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppPackagesTest {

    @Test
    public void mapsTheListedPackagesAndFallsThroughForOthers() {
        assertEquals("squarequick", AppPackages.getAppName(AppPackages.SquareQuickPackage));
        assertEquals("photocollage", AppPackages.getAppName(AppPackages.FotoCollagePackage));
        assertEquals("quicksquare", AppPackages.getAppName(AppPackages.QuickSquarePackage));
        assertEquals("collagemaker", AppPackages.getAppName(AppPackages.CollageMakerPackage));
        assertEquals("quicksquarenew", AppPackages.getAppName(AppPackages.QuickSquareNewPackage));
        assertEquals("photomixer", AppPackages.getAppName(AppPackages.PicCollagePackage));
        // assertEquals compares case-sensitively, and this name differs from the first one only in
        // its capitals.
        assertEquals("SquareQuick", AppPackages.getAppName(AppPackages.SquareQuickLitePackage));
        assertEquals("charmingapps", AppPackages.getAppName("com.example.other"));
    }
}
