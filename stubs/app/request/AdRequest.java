// Stand-in for the ads SDK's ad request (only named as a provided type).
package app.request;

public class AdRequest {
}
