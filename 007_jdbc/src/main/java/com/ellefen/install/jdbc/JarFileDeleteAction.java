/*
 * On uninstall, deletes every regular file directly inside the install directory's lib folder and
 * leaves subfolders and their contents alone. install does nothing. Failures are logged through
 * InstallUtils instead of being raised.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.InstallUtils;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class JarFileDeleteAction extends CustomCodeAction {
    private InstallUtils logger = new InstallUtils();

    public void install(InstallerProxy ip) throws InstallException {
        return;
    }

    public void uninstall(UninstallerProxy up) {
        try {
            String current_Dir = up.substitute("$USER_INSTALL_DIR$");
            File f = new File(current_Dir +"/lib");
            // listFiles returns null when lib does not exist. files.length then throws a
            // NullPointerException, which the outer catch logs. A single failed delete returns
            // false and the loop just moves on.
            File[] files = f.listFiles();
            for(int i=0; i<files.length; i++)
            {
                if(files[i].isFile())
                {
                    try {
                    File f_to_del = new File(current_Dir +"/lib/"+files[i].getName());
                    f_to_del.delete();
                    } catch(Exception e) {}
                }
            }
        }catch(NullPointerException npe) {
            logger.log("in JarFileUpdateAction");
            logger.log(npe.toString());
        } catch(Exception e) {
            logger.log("in JarFileUpdateAction");
            logger.log(e.toString());
        }
    }

    public String getInstallStatusMessage() {
        return ("Installation in progress......");
    }

    public String getUninstallStatusMessage() {
        return ("Uninstalling ..... ");
    }

}
