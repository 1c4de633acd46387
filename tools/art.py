#!/usr/bin/env python3
"""Writes a plain placeholder PNG (one solid shape) for each mipmap/drawable that the code or layouts use
and that src/main/res lacks. Colours come from the name, so two states of one control differ."""
import os, re, struct, zlib, hashlib, glob
ROOT = os.path.join(os.path.dirname(__file__), '..')
RES = os.path.join(ROOT, 'src/main/res')
used = set()
for base in ('src/main/java',):
    for dp, _, fs in os.walk(os.path.join(ROOT, base)):
        for f in fs:
            if f.endswith('.java'):
                for m in re.finditer(r'R\.(mipmap|drawable)\.(\w+)', open(os.path.join(dp, f), encoding='utf-8').read()):
                    used.add(m.groups())
for f in glob.glob(RES + '/*/*.xml'):
    for m in re.finditer(r'@(mipmap|drawable)/(\w+)', open(f, encoding='utf-8').read()):
        used.add(m.groups())
have = {(os.path.basename(d).split('-')[0], os.path.splitext(f)[0]) for d in glob.glob(RES + '/*') for f in os.listdir(d)}
def png(w, h, px):
    raw = b''.join(b'\0' + bytes(row) for row in px)
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
for kind, name in sorted(used - have):
    h = hashlib.md5(name.encode()).digest()
    col = (h[0] % 200 + 30, h[1] % 200 + 30, h[2] % 200 + 30, 255)
    n = 48
    circle = h[3] % 2
    px = []
    for y in range(n):
        row = []
        for x in range(n):
            inside = (x - n / 2 + .5) ** 2 + (y - n / 2 + .5) ** 2 <= (n / 2 - 2) ** 2 if circle else 4 <= x < n - 4 and 4 <= y < n - 4
            row += col if inside else (0, 0, 0, 0)
        px.append(row)
    d = os.path.join(RES, kind)
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, name + '.png'), 'wb').write(png(n, n, px))
    print('placeholder', kind, name)
