// Stand-in for the no-internet dialog library, which no registry serves: it checks the device's
// connectivity when its screen resumes, reports it to the callback and shows a plain dialog when
// offline.
package org.imaginativeworld.oopsnointernet.callbacks;

public interface ConnectionCallback {

    void hasActiveConnection(boolean hasActiveConnection);
}
