// Replacement for com.chootdev.csnackbar, which is not served: the kind of message shown.
package com.chootdev.csnackbar;

public enum Type {
    SUCCESS
}
