// Stand-in for the Daum Ad@m SDK (an ad service this project does not rebuild): the error a
// failed ad request reports.
package net.daum.adam.publisher.impl;

public class AdError {
}
