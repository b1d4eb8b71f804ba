// Stand-in for the OpenFeint SDK (a sign-in and leaderboard service this project does not
// rebuild): the callbacks an app may override; this stand-in calls none of them.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
