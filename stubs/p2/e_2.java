// Stand-in for the VPN SDK's User (not served here): the answer to a login; the app reads nothing from it.
package p2;

public class e_2 {
}
