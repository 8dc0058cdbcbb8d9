/*
 * Holds the Android package names of several related apps, most paired with the fully qualified
 * class name of an activity to launch, and turns a package name into a short label. Callers pass a
 * package name to getAppName and get back a fixed tag, or a fallback tag when the package is not
 * one of those listed.
 */
package photo.save.repost.free.MyApps.packages;

public class AppPackages {

    public static final String SquareQuickPackage = "club.magicphoto.squarequicknew";
    /**
     * Start constants hold activity class names, not package names.
     */
    public static final String SquareQuickStartPage = "mobi.charmer.squarequick.activity.LoadingActivity";

    public static final String QuickSquarePackage = "club.magicphoto.quicksquare";
    /**
     * Same activity class name as SquareQuickLiteStartPackage, though it belongs to a different
     * package.
     */
    public static final String QuickSquareStartPackage = "mobi.charmer.squarequick.activity.HomeActivity";

    public static final String PicCollagePackage = "mobi.charmer.piccollage";
    public static final String PicCollageStartPage = "mobi.charmer.piccollage.activity.HomeActivity";

    /**
     * The only package here without a matching start activity constant.
     */
    public static final String QuickSquareNewPackage = "mobi.charmer.quicksquarenew";

    public static final String SquareQuickLitePackage = "nocrop.photoeditor.squarequick";
    public static final String SquareQuickLiteStartPackage = "mobi.charmer.squarequick.activity.HomeActivity";

    public static final String FotoCollagePackage = "mobi.charmer.fotocollage";
    public static final String FotoCollageStartPage = "mobi.charmer.fotocollage.activity.HomeActivity";

    public static final String CollageMakerPackage = "mobi.charmer.collagemaker";
    public static final String CollageMakerStartPackage = "mobi.charmer.collagemaker.activity.HomeActivity";

    /**
     * Compares with exact, case-sensitive equals against each constant in turn; a null argument
     * throws NullPointerException because equals is called on it.
     */
    public static String getAppName(String packageName){
        if(packageName.equals(SquareQuickPackage)){
            return "squarequick";
        }else if(packageName.equals(FotoCollagePackage)){
            return "photocollage";
        }else if(packageName.equals(QuickSquarePackage)){
            return "quicksquare";
        }else if(packageName.equals(CollageMakerPackage)){
            return "collagemaker";
        }else if(packageName.equals(QuickSquareNewPackage)){
            return "quicksquarenew";
        }else if(packageName.equals(PicCollagePackage)){
            return "photomixer";
        }else if(packageName.equals(SquareQuickLitePackage)){
            // Differs from the SquareQuickPackage label only by case, so any code comparing labels
            // must respect case.
            return "SquareQuick";
        }else{
            // Any unlisted package, including an empty string, falls through to this label.
            return "charmingapps";
        }
    }

}
