// Stand-in for the checked "Play services missing" exception (the stand-ins never throw it).
package d.b.b.a.c;

public class GooglePlayServicesNotAvailableException extends Exception {
}
