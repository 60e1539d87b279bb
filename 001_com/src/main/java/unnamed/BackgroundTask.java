package unnamed;

import com.ellefen.jdbc.branding.MainFrame;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask
{
	private static String decodedTag = MainFrame.subSequence("",198/38);
    private Object result;
    private Thread worker;
    private ThreadHolder holder;

    public abstract Object computeResult();
    

    public synchronized Object getResult() {
        return result;
    }

    private final synchronized void setResult(Object result) {
        this.result = result;
    }

   
    public void onFinished() {}  
       
    public void cancel() {
        Thread t = holder.getThread();
        if (t != null) {
            t.interrupt();
        }
        holder.clearThread();
    }
    
    
    public Object awaitResult() {
        while (true) {
            Thread t = holder.getThread();
            if (t == null) {
                return getResult();
            } else {
                try {
                    t.join();
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return null;
    }


    public BackgroundTask() {
        final Runnable doFinished = new Runnable() {
            public void run() {
                onFinished();
            }
        };
        Runnable doConstruct = new Runnable() {
            public void run() {
                try {
                    storeResult(BackgroundTask.this, computeResult());
                } finally {
                    getHolder(BackgroundTask.this).clearThread();
                }

                
                SwingUtilities.invokeLater(doFinished);
            }
        };

        Thread threadConstruct = new Thread(doConstruct);
        holder = new ThreadHolder(threadConstruct);
    }

    public void start() {
        Thread t = holder.getThread();
        if (t != null) {
            t.start();
        }
    }
    
    public static void storeResult(BackgroundTask task, Object result)
    {
        task.setResult(result);
    }
    public static ThreadHolder getHolder(BackgroundTask task)
    {
        return task.holder;
    }

    
	private static class ThreadHolder {
        private Thread thread;

        public ThreadHolder(Thread thread) {
            this.thread = thread;
        }

        public final synchronized Thread getThread() {
            return thread;
        }

        public final synchronized void clearThread() {
            thread = null;
        }
    }

}
