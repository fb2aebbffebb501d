// Stand-in for the UMP consent form type; the project only declares a field of it.
package d.b.b.b;

public class ConsentForm {
}
