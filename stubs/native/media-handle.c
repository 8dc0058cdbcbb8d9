/*
 * Stand-in for the app's native "media-handle" library (project code that can't be had).
 * FFmpegCmd.handle(String[]) hands the command line to Debian's ffmpeg program (a leading
 * "ffmpeg" names it), calls FFmpegCmd.onProgress(int) with the whole seconds done each time
 * ffmpeg reports a later "time=" (asked to report every 0.05 s), and returns ffmpeg's exit code
 * (1 if it could not be run).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

static int seconds_of(const char *line) {
    const char *t = strstr(line, "time=");
    int h, m;
    double s;
    if (t == NULL || sscanf(t + 5, "%d:%d:%lf", &h, &m, &s) != 3) {
        return -1;
    }
    return h * 3600 + m * 60 + (int) s;
}

JNIEXPORT jint JNICALL
Java_photo_save_repost_free_ffmpeg_FFmpegCmd_handle(JNIEnv *env, jclass clazz, jobjectArray cmd) {
    int argc = (*env)->GetArrayLength(env, cmd);
    /* "ffmpeg -stats_period 0.05" and the command's own words, less its leading "ffmpeg" */
    char **args = calloc(argc + 4, sizeof(char *));
    int n = 0, i;
    args[n++] = "ffmpeg";
    args[n++] = "-stats_period";
    args[n++] = "0.05";
    for (i = 0; i < argc; i++) {
        jstring arg = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
        const char *chars = (*env)->GetStringUTFChars(env, arg, NULL);
        if (i > 0 || strcmp(chars, "ffmpeg") != 0) {
            args[n++] = strdup(chars);
        }
        (*env)->ReleaseStringUTFChars(env, arg, chars);
        (*env)->DeleteLocalRef(env, arg);
    }

    int err[2];
    if (pipe(err) != 0) {
        return 1;
    }
    pid_t pid = fork();
    if (pid == 0) {
        freopen("/dev/null", "r", stdin);
        dup2(err[1], STDERR_FILENO);
        close(err[0]);
        close(err[1]);
        execvp("ffmpeg", args);
        _exit(127);
    }
    close(err[1]);

    jmethodID onProgress = (*env)->GetStaticMethodID(env, clazz, "onProgress", "(I)V");
    FILE *in = fdopen(err[0], "r");
    char line[4096];
    int len = 0, c, last = -1;
    while ((c = fgetc(in)) != EOF) {
        if (c != '\r' && c != '\n' && len < (int) sizeof(line) - 1) {
            line[len++] = (char) c;
            continue;
        }
        line[len] = '\0';
        len = 0;
        int second = seconds_of(line);
        if (second > last) {
            last = second;
            (*env)->CallStaticVoidMethod(env, clazz, onProgress, second);
        }
    }
    fclose(in);

    int status = 1;
    if (pid < 0 || waitpid(pid, &status, 0) < 0) {
        status = 1 << 8;
    }
    for (i = 3; i < n; i++) {
        free(args[i]);
    }
    free(args);
    return WIFEXITED(status) ? WEXITSTATUS(status) : 1;
}
